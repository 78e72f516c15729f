/*
 * A plain CheckBoxGroup subtype; InstantPayDialog puts its three payment check boxes in one.
 */
package app.otp;

import app.widget.CheckBoxGroup;

public final class BillOptionGroup extends CheckBoxGroup {
    public BillOptionGroup() {
    }
}
