package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app's own mapper (and, through its
 * collectDependencies, the libraries' ones).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selnerix.waseet.DataBinderMapperImpl());
  }
}
