// Stand-in for DBFlow (not served): a row object that can save itself.
package com.raizlabs.android.dbflow.structure;

public interface Model {

    void save();
}
