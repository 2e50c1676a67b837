// Stand-in for LitePal's LitePalSupport (org.litepal.crud): base of the entities, its row id travels with them.
package org.litepal.crud;

import org.litepal.LitePal;

import java.io.Serializable;

public class LitePalSupport implements Serializable {
    private long id;

    public long getId() {
        return id;
    }

    /**
     * This always inserts a new row, whereas LitePal updates the existing row when the model was
     * saved before.
     */
    public boolean save() {
        long row = LitePal.save(this);
        if (row > 0) id = row;
        return row > 0;
    }
}
