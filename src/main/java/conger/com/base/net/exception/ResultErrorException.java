package conger.com.base.net.exception;

/**
 * A request that failed: the backend's code and message, or -1 and the reason for a network error.
 */
public class ResultErrorException extends Exception {
    public int code;
    public String msg;

    public ResultErrorException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
