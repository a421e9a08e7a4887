package fr.nornetor;

import fr.nornetor.injects.GraphRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every class that the modules list for injection, and every binding they provide, can be built. */
@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    @Test
    public void theGraphResolves() {
        ((GraphRetriever.GraphApplication) RuntimeEnvironment.getApplication()).getGraph().validate();
    }
}
