// Stand-in for Android-PickerView's IPickerViewData (the library is not served by a registry).
package com.contrarywind.interfaces;

/**
 * An item of a picker wheel that tells its own text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
