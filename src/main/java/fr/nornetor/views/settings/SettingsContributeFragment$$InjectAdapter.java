/*
 * Dagger binding that both constructs SettingsContributeFragment and fills its fields. attach
 * resolves the Analytics binding and the members binding of BasePreferenceFragment. injectMembers
 * sets analytics, then passes the same object to the parent's members binding so the inherited
 * fields are filled too. get builds a fragment with the no-argument constructor and injects it
 * before returning it.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BasePreferenceFragment;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<T>} implemention which satisfies Dagger's required API
 * surface.
 */
public final class SettingsContributeFragment$$InjectAdapter extends Binding<SettingsContributeFragment> implements Provider<SettingsContributeFragment>, MembersInjector<SettingsContributeFragment>{
	private Binding<Analytics> analyticsBinding;
	private Binding<BasePreferenceFragment> basePreferenceFragmentBinding;

	public SettingsContributeFragment$$InjectAdapter() {
		// Having both a provide key and a members key lets the graph create new fragments as well
		// as inject fields into existing ones.
		super("fr.nornetor.views.settings.SettingsContributeFragment", "members/fr.nornetor.views.settings.SettingsContributeFragment", false, SettingsContributeFragment.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		analyticsBinding = (Binding<Analytics>)linker.requestBinding("fr.nornetor.core.utils.Analytics", SettingsContributeFragment.class, getClass().getClassLoader());
		// The "members/" key points at the parent class's field injection rather than at a
		// provided object, so it can be applied to this subclass instance.
		basePreferenceFragmentBinding = (Binding<BasePreferenceFragment>)linker.requestBinding("members/fr.nornetor.injects.base.BasePreferenceFragment", SettingsContributeFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(analyticsBinding);
		// Both are listed as members-injection dependencies, so the linker resolves them before
		// injectMembers uses them.
		injectMembersBindings.add(basePreferenceFragmentBinding);
	}

	@Override
	public SettingsContributeFragment get() {
		SettingsContributeFragment result = new SettingsContributeFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(SettingsContributeFragment object) {
		object.analytics = analyticsBinding.get();
		// Fields declared in BasePreferenceFragment are filled here, after the subclass's own
		// field.
		basePreferenceFragmentBinding.injectMembers(object);
	}

}
