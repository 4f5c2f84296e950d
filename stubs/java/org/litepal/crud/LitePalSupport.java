/* Stand-in for LitePal's LitePalSupport: save() inserts a model, or updates it once saved. */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        try {
            String table = LitePal.table(getClass());
            if (isSaved()) {
                LitePal.getDatabase().update(table, LitePal.values(this), "id = " + baseObjId, null);
            } else {
                baseObjId = LitePal.getDatabase().insert(table, null, LitePal.values(this));
            }
            return baseObjId > 0;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
