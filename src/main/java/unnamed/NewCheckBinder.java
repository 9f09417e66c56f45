package unnamed;

import android.os.Binder;

import cn.ralrotra.client3699582.CheckNewService;

/**
 * What CheckNewService hands a client that binds to it: the service itself.
 */
public class NewCheckBinder extends Binder {
	public final CheckNewService service;

	public NewCheckBinder(CheckNewService service) {
		this.service = service;
	}
}
