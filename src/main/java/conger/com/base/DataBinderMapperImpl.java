package conger.com.base;

/**
 * The base module has no binding layouts of its own: like the adapters library, it knows no layout and no
 * variable.
 */
public class DataBinderMapperImpl extends com.android.databinding.library.baseAdapters.DataBinderMapperImpl {
}
