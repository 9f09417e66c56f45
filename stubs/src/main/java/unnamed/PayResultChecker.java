package unnamed;

/**
 * Stand-in for the Alipay SDK's answer check: checkSign tells whether an answer is for the pay
 * order whose key (its trade number) the server gave: 0 when the answer carries no order, 1 when
 * it is another order's, 2 when it is this one's.
 */
public class PayResultChecker {

    private final String content;

    public PayResultChecker(String answer) {
        int start = answer.indexOf("result={");
        content = start < 0 ? "" : answer.substring(start + "result={".length(), answer.lastIndexOf('}'));
    }

    public int checkSign(String signKey) {
        if (content.equals("")) {
            return 0;
        }
        return content.contains("out_trade_no=\"" + signKey + "\"") ? 2 : 1;
    }
}
