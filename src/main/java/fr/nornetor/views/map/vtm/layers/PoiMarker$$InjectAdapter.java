/*
 * Fills the injectable fields of an already built PoiMarker using Dagger bindings. attach looks up
 * a binding for PoiCategoryRepository and one for the members of MarkerItem. getDependencies
 * reports both as members-injection dependencies. injectMembers then sets the marker's repository
 * field and passes the object to the MarkerItem binding. attach has to run before injectMembers,
 * because both binding fields stay null until it does.
 */
package fr.nornetor.views.map.vtm.layers;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.pois.repositories.PoiCategoryRepository;

import java.util.Set;

import org.oscim.layers.marker.MarkerItem;

/**
 * A binding representing a method to inject collaborators into {@link PoiMarker}.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class PoiMarker$$InjectAdapter
    extends Binding<PoiMarker>
    implements MembersInjector<PoiMarker> {

    private Binding<PoiCategoryRepository> poiCategoryRepository;
    private Binding<MarkerItem> supertype;

    public PoiMarker$$InjectAdapter() {
        // Only a members key, prefixed "members/", is registered and the provides key is null, so
        // this binding fills fields of a PoiMarker created by its own constructor rather than
        // creating one.
        super(null, "members/"+"fr.nornetor.views.map.vtm.layers.PoiMarker", false, PoiMarker.class);
    }

    @Override
    public void attach(Linker linker) {
        poiCategoryRepository = (Binding<PoiCategoryRepository>)linker.requestBinding("fr.nornetor.core.pois.repositories.PoiCategoryRepository", PoiMarker.class, getClass().getClassLoader());
        // Asks for the members binding of MarkerItem so that injection also reaches fields
        // declared higher up the hierarchy.
        supertype = (Binding<MarkerItem>)linker.requestBinding("members/"+"org.oscim.layers.marker.MarkerItem", PoiMarker.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(poiCategoryRepository);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(PoiMarker object) {
        object.poiCategoryRepository = poiCategoryRepository.get();
        // The subclass field is set first, then the supertype's members are injected.
        supertype.injectMembers(object);
    }
}
