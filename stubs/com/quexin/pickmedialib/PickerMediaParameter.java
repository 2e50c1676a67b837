// Stand-in for pickmedialib's PickerMediaParameter (com.quexin.pickmedialib): what to pick.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    int type = 1;
    int max = 1;
    int requestCode;

    public PickerMediaParameter picture() {
        type = 1;
        return this;
    }

    public PickerMediaParameter video() {
        type = 2;
        return this;
    }

    public PickerMediaParameter audio() {
        type = 3;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
