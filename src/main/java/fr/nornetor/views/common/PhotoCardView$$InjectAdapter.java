package fr.nornetor.views.common;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

/**
 * A {@code dagger.MembersInjector} implementation which injects the members of {@code PhotoCardView}
 * and delegates the injection of its base class members.
 */
public final class PhotoCardView$$InjectAdapter extends  Binding<PhotoCardView> implements MembersInjector<PhotoCardView> {
  
  
  /** Members binding of the base class. */
  private Binding<BaseRelativeLayout> baseBinding;

  private Binding<Picasso> picassoBinding;
  

  /** Constructs a new instance of {@code PhotoCardView$$InjectAdapter}. */
  public PhotoCardView$$InjectAdapter() { 
    // There is no provider key, only a members key, so this adapter injects existing views and
    // never constructs one.
    super(null, "members/fr.nornetor.views.common.PhotoCardView", false, PhotoCardView.class);
  }

  /** Requests the bindings needed for member injection. */
  @SuppressWarnings("unchecked")
   @Override public void attach(Linker linker) {
    
    picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PhotoCardView.class, getClass().getClassLoader());
    // The base class is requested as a library binding that may have no injections, so it links
    // even without @Inject fields of its own.
    baseBinding = (Binding<BaseRelativeLayout>) linker.requestBinding(
        "members/fr.nornetor.injects.base.BaseRelativeLayout", PhotoCardView.class,
        getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  /** Adds the member injection dependencies to the set. */
   @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picassoBinding);
    injectMembersBindings.add(baseBinding);
  }

  /** Injects the annotated member fields, then the base class members. */
   @Override public void injectMembers(PhotoCardView object) {
    // This class's own field is set first, then the base class members are injected.
    object.imageLoader = picassoBinding.get();   baseBinding.injectMembers(object);
  }
}
