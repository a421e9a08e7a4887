/*
 * Injects Dagger fields into an existing MapWeatherView. attach resolves Picasso and OkHttpClient
 * by key, getDependencies reports them for linking, and injectMembers assigns them to imageLoader
 * and client. It then hands the view to BaseRelativeLayout's members binding. attach has to run
 * first, since the binding fields start null.
 */
package fr.nornetor.views.map;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

public final class MapWeatherView$$InjectAdapter extends Binding<MapWeatherView> implements MembersInjector<MapWeatherView> {
  private Binding<Picasso> picassoBinding;
  private Binding<OkHttpClient> okHttpClientBinding;
  private Binding<BaseRelativeLayout> baseLayoutBinding;

  public MapWeatherView$$InjectAdapter() {
    // A null provide key limits this binding to filling views built elsewhere; false marks it as
    // not a singleton.
    super(null, "members/fr.nornetor.views.map.MapWeatherView", false, MapWeatherView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", MapWeatherView.class, getClass().getClassLoader());
    okHttpClientBinding = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", MapWeatherView.class, getClass().getClassLoader());
    // The superclass binding is a library binding that need not declare injectable members.
    baseLayoutBinding = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MapWeatherView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(picassoBinding);
    injectBindings.add(okHttpClientBinding);
    injectBindings.add(baseLayoutBinding);
  }

  @Override
  public void injectMembers(MapWeatherView object) {
    object.imageLoader = picassoBinding.get();
    object.client = okHttpClientBinding.get();
    baseLayoutBinding.injectMembers(object);
  }

}
