package conger.com.base.net.model;

/**
 * The backend's answer: a code, a message and the data.
 */
public class BaseModel<T> {
    public int code;
    public String msg;
    public T data;
}
