/*
 * Dagger 1 binding that builds MyReportsFragment instances and fills their injected fields. The
 * linker first calls attach to resolve one binding per dependency, getDependencies then reports
 * those bindings for graph checking, and get or injectMembers read values from them, so attach
 * must have run before either is used. Injection sets the six fields declared on MyReportsFragment
 * and then hands the same object to the BaseFragment members binding so inherited fields are
 * filled too.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

public final class MyReportsFragment$$InjectAdapter extends Binding<MyReportsFragment> implements MembersInjector<MyReportsFragment>, Provider<MyReportsFragment> {
  private Binding<ReportRepository> reportRepository;
  private Binding<ReportTypeRepository> reportTypeRepository;
  private Binding<ReportClient> reportClient;
  private Binding<CyclabilityClient> cyclabilityClient;
  private Binding<ReportManager> reportManager;
  private Binding<Analytics> analytics;
  private Binding<BaseFragment> supertype;

  @SuppressWarnings("unchecked")
  public MyReportsFragment$$InjectAdapter() {
    // Registers under both the plain type key and the "members/" key, and NOT_SINGLETON makes each
    // get call build a fresh fragment.
    super("fr.nornetor.views.reports.MyReportsFragment", "members/fr.nornetor.views.reports.MyReportsFragment", NOT_SINGLETON, MyReportsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each dependency is looked up by its fully qualified type name and recorded as required by
    // MyReportsFragment, using this adapter's class loader.
    reportRepository = (Binding<ReportRepository>) linker.requestBinding("fr.nornetor.core.reports.repositories.ReportRepository", MyReportsFragment.class, getClass().getClassLoader());
    reportTypeRepository = (Binding<ReportTypeRepository>) linker.requestBinding("fr.nornetor.core.reports.repositories.ReportTypeRepository", MyReportsFragment.class, getClass().getClassLoader());
    reportClient = (Binding<ReportClient>) linker.requestBinding("fr.nornetor.core.reports.webservices.ReportClient", MyReportsFragment.class, getClass().getClassLoader());
    cyclabilityClient = (Binding<CyclabilityClient>) linker.requestBinding("fr.nornetor.core.cyclability.webservices.CyclabilityClient", MyReportsFragment.class, getClass().getClassLoader());
    reportManager = (Binding<ReportManager>) linker.requestBinding("fr.nornetor.core.reports.managers.ReportManager", MyReportsFragment.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MyReportsFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key only, so this binding injects BaseFragment's
    // fields into an existing object rather than creating one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MyReportsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies for injected members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings are member-injection dependencies; none is needed just to construct the
    // fragment, which uses its no-argument constructor.
    injectMembersBindings.add(reportRepository);
    injectMembersBindings.add(reportTypeRepository);
    injectMembersBindings.add(reportClient);
    injectMembersBindings.add(cyclabilityClient);
    injectMembersBindings.add(reportManager);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MyReportsFragment get() {
    MyReportsFragment result = new MyReportsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyReportsFragment object) {
    object.reportRepository = reportRepository.get();
    object.reportTypeRepository = reportTypeRepository.get();
    object.reportClient = reportClient.get();
    object.cyclabilityClient = cyclabilityClient.get();
    object.reportManager = reportManager.get();
    object.analytics = analytics.get();
    // Runs after this class's fields are set, so BaseFragment's injected fields are filled last on
    // the same object.
    supertype.injectMembers(object);
  }

}
