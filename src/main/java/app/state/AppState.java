package app.state;

import f.a.d.c.b_2;

public class AppState {
    /**
     * Each AppState creates its own cache when constructed; nothing here shares it between
     * instances.
     */
    public b_2 cache = new b_2();
}
