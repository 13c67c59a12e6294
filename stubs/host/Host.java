package host;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Provides;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Types;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.RobotController;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.simulation.internal.Activator;
import com.ur.swing.ToolbarSite;
import com.ur.swing.extensible.ApplicationStateVisualization;
import com.ur.swing.extensible.LayerExtension;
import com.ur.swing.extensible.MenuExtension;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

/**
 * Stand-in for the host application: starts the bundle in a Felix framework, builds the injector
 * and shows one window with a header, the layers and a footer.
 */
public final class Host {
    public static Injector boot(final Generation generation) throws Exception {
        final Felix felix = new Felix(Map.of(Constants.FRAMEWORK_STORAGE, "target/felix-" + System.nanoTime()));
        felix.start();
        final BundleContext context = felix.getBundleContext();
        context.registerService(GenerationService.class, () -> generation, null);
        final Activator activator = new Activator();
        activator.start(context);
        final ServicesBinder servicesBinder = context.getService(context.getServiceReference(ServicesBinder.class));
        final Injector injector = Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bind(BundleContext.class).toInstance(context);
                bind(BundleActivator.class).toInstance(activator);
                bind(RobotController.class).asEagerSingleton();
                Multibinder.newSetBinder(binder(), MenuExtension.class);
                Multibinder.newSetBinder(binder(), LayerExtension.class);
                Multibinder.newSetBinder(binder(), ApplicationStateVisualization.class);
            }

            @Provides
            @Source(Arm.class)
            Recipe<Arm> arm(RobotController controller) {
                return controller.armStream;
            }

            @Provides
            @Source(RobotMode.class)
            Recipe<RobotMode> robotMode(RobotController controller) {
                return controller.robotModeStream;
            }
        }, binder -> servicesBinder.bind(new Binder(binder)));
        servicesBinder.load(new Builder(injector));
        return injector;
    }

    /** The window's content: header on top, the layers in the middle, the footer below. */
    public static JPanel window(Injector injector) {
        final JPanel header = new JPanel(), layers = new JPanel(), right = new JPanel();
        final JPanel footer = new JPanel(new BorderLayout()), window = new JPanel(new BorderLayout());
        footer.add(injector.getInstance(ToolbarSite.class), BorderLayout.WEST);
        footer.add(right, BorderLayout.EAST);
        for (MenuExtension extension : extensions(injector, MenuExtension.class)) {
            final MenuExtension.MenuContribution contribution = extension.create();
            right.add(contribution.component, contribution.last ? -1 : 0);
        }
        for (LayerExtension extension : extensions(injector, LayerExtension.class)) {
            layers.add(extension.create());
        }
        for (ApplicationStateVisualization visualization : extensions(injector, ApplicationStateVisualization.class)) {
            visualization.visualize(header, footer);
        }
        window.add(header, BorderLayout.NORTH);
        window.add(layers, BorderLayout.CENTER);
        window.add(footer, BorderLayout.SOUTH);
        return window;
    }

    @SuppressWarnings("unchecked")
    private static <T> Set<T> extensions(Injector injector, Class<T> type) {
        return (Set<T>) injector.getInstance(Key.get(Types.setOf(type)));
    }

    public static void main(String[] args) throws Exception {
        final Injector injector = boot(Generation.valueOf(args[0]));
        EventQueue.invokeLater(() -> {
            final JFrame frame = new JFrame(args[0]);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setContentPane(window(injector));
            frame.setSize(800, 480);
            frame.setVisible(true);
            new Timer(100, e -> injector.getInstance(RobotController.class).publish()).start();
        });
    }
}
