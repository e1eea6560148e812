package android.databinding;

/**
 * The app's merged mapper: the app's layouts and, through it, those of the libraries it depends on.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.qx.qx_android.DataBinderMapperImpl());
    }
}
