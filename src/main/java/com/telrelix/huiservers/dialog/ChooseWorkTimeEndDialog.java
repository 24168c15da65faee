package com.telrelix.huiservers.dialog;

/**
 * The work-order form's former end-time dialog: the form keeps a field of this type but picks its
 * times with the time picker, so nothing creates one.
 */
public class ChooseWorkTimeEndDialog {
}
