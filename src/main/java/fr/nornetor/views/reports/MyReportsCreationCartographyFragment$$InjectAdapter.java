/*
 * Dagger binding for MyReportsCreationCartographyFragment that supplies its five injected fields
 * and then runs BaseFragment's own field injection. attach() must run first: it looks up each
 * dependency's binding by its key string through the Linker. getDependencies() reports those
 * bindings to the graph. get() builds a fragment with the no-argument constructor and passes it to
 * injectMembers(), which fills the fields from the looked-up bindings and then hands the object to
 * the superclass binding.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.map.NornetorMapView;

import java.util.Set;

import javax.inject.Provider;

public final class MyReportsCreationCartographyFragment$$InjectAdapter extends Binding<MyReportsCreationCartographyFragment> implements MembersInjector<MyReportsCreationCartographyFragment>, Provider<MyReportsCreationCartographyFragment> {
  private Binding<ReportClient> reportClient;
  private Binding<ReportManager> reportManager;
  private Binding<ReportRepository> reportRepository;
  private Binding<Analytics> analytics;
  private Binding<NornetorMapView> mapView;
  private Binding<BaseFragment> supertype;

  public MyReportsCreationCartographyFragment$$InjectAdapter() {
    // The two keys let the graph ask for this class as a provided object or for member injection
    // only; false marks the binding as not a singleton, so each get() returns a new fragment.
    super("fr.nornetor.views.reports.MyReportsCreationCartographyFragment", "members/fr.nornetor.views.reports.MyReportsCreationCartographyFragment", false, MyReportsCreationCartographyFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    reportClient = (Binding<ReportClient>) linker.requestBinding("fr.nornetor.core.reports.webservices.ReportClient", MyReportsCreationCartographyFragment.class, getClass().getClassLoader());
    reportManager = (Binding<ReportManager>) linker.requestBinding("fr.nornetor.core.reports.managers.ReportManager", MyReportsCreationCartographyFragment.class, getClass().getClassLoader());
    reportRepository = (Binding<ReportRepository>) linker.requestBinding("fr.nornetor.core.reports.repositories.ReportRepository", MyReportsCreationCartographyFragment.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MyReportsCreationCartographyFragment.class, getClass().getClassLoader());
    mapView = (Binding<NornetorMapView>) linker.requestBinding("fr.nornetor.views.map.NornetorMapView", MyReportsCreationCartographyFragment.class, getClass().getClassLoader());
    // Asks for the "members/" key of BaseFragment, so only the superclass's field injection is
    // reused and never its construction.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MyReportsCreationCartographyFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into getBindings, because the
    // fragment is built through a no-argument constructor.
    injectMembersBindings.add(reportClient);
    injectMembersBindings.add(reportManager);
    injectMembersBindings.add(reportRepository);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(mapView);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MyReportsCreationCartographyFragment get() {
    MyReportsCreationCartographyFragment result = new MyReportsCreationCartographyFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyReportsCreationCartographyFragment object) {
    // Each call reads from the binding resolved in attach(); if attach() has not run, these fields
    // are still null and this line throws.
    object.reportClient = reportClient.get();
    object.reportManager = reportManager.get();
    object.reportRepository = reportRepository.get();
    object.analytics = analytics.get();
    object.mapView = mapView.get();
    // Superclass fields are injected after this class's five fields.
    supertype.injectMembers(object);
  }
}
