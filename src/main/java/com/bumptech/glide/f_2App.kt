package com.bumptech.glide

/**
 * The app's helper of the original f_2.kt that a built class calls (the form validators), moved here as it stood; the
 * original stays left out with its camera, biometrics, Facebook Graph and PayPal internals and the loyalty rows of
 * other parts (not the image library: the name is the compiled app's).
 */
abstract class f_2 {
    companion object {
        /**
         * Null and empty values count as valid; validationFun runs only on non-empty input.
         */
        @JvmStatic
        fun p(value: String?, validationFun: (String) -> Boolean): Boolean =
            value == null || value.isEmpty() || validationFun.invoke(value)
    }
}
