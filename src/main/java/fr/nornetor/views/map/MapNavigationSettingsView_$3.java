package fr.nornetor.views.map;

/**
 * Holds the enclosing view and forwards delegate() to access$5800 on it.
 */
class MapNavigationSettingsView_$3 {
    final /* synthetic */ MapNavigationSettingsView_ this$0;

    MapNavigationSettingsView_$3(MapNavigationSettingsView_ presenter) {
        this.this$0 = presenter;
    }

    public void delegate() {
        MapNavigationSettingsView_.access$5800(this.this$0);
    }
}
