/*
 * Supplies the Dagger members-injection binding for SavedUserPlacesSearchAdapter. attach asks the
 * linker for the bus, repository and client bindings by their type keys, getDependencies reports
 * all three as members-injection dependencies, and injectMembers copies an instance from each into
 * the adapter's fields. attach must run before the other two methods, because the binding fields
 * stay null until it does.
 */
package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

/**
 * A {@code Binding<T>} implemention which satisfies Dagger's required API
 * surface.
 */
public final class SavedUserPlacesSearchAdapter$$InjectAdapter extends Binding<SavedUserPlacesSearchAdapter> implements MembersInjector<SavedUserPlacesSearchAdapter>{
	/**
	 * Each binding field is resolved in attach and read in injectMembers.
	 */
	private Binding<AppBus> busBinding;
	private Binding<UserPlaceRepository> userPlaceRepositoryBinding;
	private Binding<UserPlaceClient> userPlaceClientBinding;

	public SavedUserPlacesSearchAdapter$$InjectAdapter() {
		// The null provide key together with the "members/" key means this binding only fills
		// fields of an adapter that already exists and never constructs one; false marks it as not
		// a singleton.
		super(null, "members/fr.nornetor.views.search.adapters.SavedUserPlacesSearchAdapter", false, SavedUserPlacesSearchAdapter.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		// Each request names the adapter class as the requiring object and resolves the key
		// through this class's loader.
		busBinding = (Binding<AppBus>)linker.requestBinding("fr.nornetor.injects.bus.AppBus", SavedUserPlacesSearchAdapter.class, getClass().getClassLoader());
		userPlaceRepositoryBinding = (Binding<UserPlaceRepository>)linker.requestBinding("fr.nornetor.core.userplaces.repositories.UserPlaceRepository", SavedUserPlacesSearchAdapter.class, getClass().getClassLoader());
		userPlaceClientBinding = (Binding<UserPlaceClient>)linker.requestBinding("fr.nornetor.core.userplaces.webservices.UserPlaceClient", SavedUserPlacesSearchAdapter.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(busBinding);
		injectMembersBindings.add(userPlaceRepositoryBinding);
		injectMembersBindings.add(userPlaceClientBinding);
	}

	@Override
	public void injectMembers(SavedUserPlacesSearchAdapter object) {
		// Whether get returns a shared or a new instance depends on how each binding is scoped.
		object.bus = busBinding.get();
		object.userPlaceRepository = userPlaceRepositoryBinding.get();
		object.userPlaceClient = userPlaceClientBinding.get();
	}

}
