package com.ixnelio.elecdetonatorhelper.core;

/**
 * The module's resource ids, as aapt gives them in R.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class Layout {
        public static final int custom_toast = R.layout.custom_toast;
    }

    public static final class Id {
        public static final int toast_message = R.id.toast_message;
    }
}
