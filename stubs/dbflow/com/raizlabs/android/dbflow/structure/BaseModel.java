// Stand-in for DBFlow (not served): a model saved and deleted through its table's adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {

    /**
     * Updates the row with this model's primary key, or inserts one when there is none.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void save() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        adapter.save(this);
    }

    @SuppressWarnings("unchecked")
    public void delete() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        adapter.delete(this);
    }
}
