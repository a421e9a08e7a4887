/*
 * Provides and field-injects MyReportsCreationCyclabilityFragment for the Dagger container. attach
 * resolves one binding for each injected field, plus a members binding for BaseFragment. get
 * builds the fragment with its no-argument constructor and then runs injectMembers. injectMembers
 * fills the five fields from those bindings and then delegates to the BaseFragment binding. attach
 * must run before get or injectMembers, because the binding fields stay null until then.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.map.NornetorMapView;

import java.util.Set;

import javax.inject.Provider;

public final class MyReportsCreationCyclabilityFragment$$InjectAdapter extends Binding<MyReportsCreationCyclabilityFragment> implements Provider<MyReportsCreationCyclabilityFragment>, MembersInjector<MyReportsCreationCyclabilityFragment> {
  private Binding<CyclabilityClient> cyclabilityClient;
  private Binding<ReportManager> reportManager;
  private Binding<ReportRepository> reportRepository;
  private Binding<NornetorMapView> mapView;
  private Binding<Analytics> analytics;
  private Binding<BaseFragment> supertype;

  /**
   * The first key is the provider key and the second is the members-injection key. false marks the
   * binding as not a singleton, so each get() returns a new fragment.
   */
  public MyReportsCreationCyclabilityFragment$$InjectAdapter() {
    super("fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment", "members/fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment", false, MyReportsCreationCyclabilityFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    cyclabilityClient = (Binding<CyclabilityClient>) linker.requestBinding("fr.nornetor.core.cyclability.webservices.CyclabilityClient", MyReportsCreationCyclabilityFragment.class, getClass().getClassLoader());
    reportManager = (Binding<ReportManager>) linker.requestBinding("fr.nornetor.core.reports.managers.ReportManager", MyReportsCreationCyclabilityFragment.class, getClass().getClassLoader());
    reportRepository = (Binding<ReportRepository>) linker.requestBinding("fr.nornetor.core.reports.repositories.ReportRepository", MyReportsCreationCyclabilityFragment.class, getClass().getClassLoader());
    mapView = (Binding<NornetorMapView>) linker.requestBinding("fr.nornetor.views.map.NornetorMapView", MyReportsCreationCyclabilityFragment.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MyReportsCreationCyclabilityFragment.class, getClass().getClassLoader());
    // BaseFragment is requested by its members key, so only its field injection is reused here; no
    // BaseFragment instance is provided.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MyReportsCreationCyclabilityFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every binding goes into injectMembersBindings and none into getBindings, because the
   * constructor takes no injected arguments and all dependencies arrive through fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cyclabilityClient);
    injectMembersBindings.add(reportManager);
    injectMembersBindings.add(reportRepository);
    injectMembersBindings.add(mapView);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MyReportsCreationCyclabilityFragment get() {
    MyReportsCreationCyclabilityFragment result = new MyReportsCreationCyclabilityFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyReportsCreationCyclabilityFragment object) {
    object.cyclabilityClient = cyclabilityClient.get();
    object.reportManager = reportManager.get();
    object.reportRepository = reportRepository.get();
    object.mapView = mapView.get();
    object.analytics = analytics.get();
    // This runs after the fields of this class are set, so BaseFragment's injected fields are
    // filled last.
    supertype.injectMembers(object);
  }

}
