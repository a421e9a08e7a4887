package fr.nornetor.views.map;

/**
 * Holds the enclosing view and forwards delegate() to access$4900 on it.
 */
class MapNavigationSettingsView_$2 {
    final /* synthetic */ MapNavigationSettingsView_ this$0;

    MapNavigationSettingsView_$2(MapNavigationSettingsView_ presenter) {
        this.this$0 = presenter;
    }

    public void delegate() {
        MapNavigationSettingsView_.access$4900(this.this$0);
    }
}
