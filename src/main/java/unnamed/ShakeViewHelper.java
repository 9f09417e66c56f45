package unnamed;

import cn.ralrotra.client3699582.view.CShakeView;

/**
 * Starts the shake handling of a shake view.
 */
public class ShakeViewHelper {

  public final CShakeView shakeView;

  public ShakeViewHelper(final CShakeView shakeView) {
    this.shakeView = shakeView;
  }

  public void startShake() {
    CShakeView.getShaker(shakeView).start();
  }
}
