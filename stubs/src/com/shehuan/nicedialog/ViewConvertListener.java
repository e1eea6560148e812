// Stand-in for NiceDialog's ViewConvertListener (NiceDialog is not served by a registry).
package com.shehuan.nicedialog;

import java.io.Serializable;

/**
 * Fills the dialog's views once its layout is inflated.
 */
public abstract class ViewConvertListener implements Serializable {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
