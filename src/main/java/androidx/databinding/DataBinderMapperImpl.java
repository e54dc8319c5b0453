/*
 * Merged mapper that hands layout-to-binding lookups to the app module's mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new co.pellavio.ontracktrackables.DataBinderMapperImpl());
  }
}
