/*
 * Dagger 1 members injector for MyReportsViewCommentsView: attach resolves the Analytics and
 * ReportClient bindings plus the BaseRelativeLayout members binding, and injectMembers copies
 * their values onto an existing view before delegating to the superclass binding.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

/**
 * No Provider is implemented, so this adapter never constructs the view; it only fills fields of
 * one created elsewhere.
 */
public final class MyReportsViewCommentsView$$InjectAdapter extends Binding<MyReportsViewCommentsView> implements MembersInjector<MyReportsViewCommentsView> {
  private Binding<Analytics> analytics;
  private Binding<ReportClient> reportClient;
  private Binding<BaseRelativeLayout> supertype;

  @SuppressWarnings("unchecked")
  public MyReportsViewCommentsView$$InjectAdapter() {
    // A null provide key means the view is reachable only through its "members/" key.
    super(null, "members/fr.nornetor.views.reports.MyReportsViewCommentsView", NOT_SINGLETON, MyReportsViewCommentsView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MyReportsViewCommentsView.class, getClass().getClassLoader());
    reportClient = (Binding<ReportClient>) linker.requestBinding("fr.nornetor.core.reports.webservices.ReportClient", MyReportsViewCommentsView.class, getClass().getClassLoader());
    // Requested by members key, so only BaseRelativeLayout's injected fields are handled by it.
    supertype = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MyReportsViewCommentsView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies for injected members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(reportClient);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(MyReportsViewCommentsView object) {
    object.analytics = analytics.get();
    object.reportClient = reportClient.get();
    // Superclass fields are filled after this class's two fields.
    supertype.injectMembers(object);
  }

}
