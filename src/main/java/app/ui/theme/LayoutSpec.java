package app.ui.theme;

import app.coroutines3.k4_2;

public abstract class LayoutSpec {
    /**
     * Built once at class initialization, so every reader shares this one instance.
     */
    public static final k4_2 layoutSpec = new k4_2(z1.f_2.a(8), z1.f_2.a(16), z1.f_2.a(100), 17);
}
