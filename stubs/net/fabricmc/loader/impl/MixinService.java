package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * Stand-in for Fabric Loader's Mixin service: hands the real Mixin library the classes of this
 * class path, the side CLIENT and the DEFAULT phase.
 */
public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {

    static IMixinTransformerFactory factory;
    static IConsumer<MixinEnvironment.Phase> phases;

    @Override public String getName() { return "QuataTec stand-in loader"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(Agent.class.getName()); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory f) factory = f;
        super.offer(internal);
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> consumer) {
        super.wire(phase, consumer);
        phases = consumer;
    }

    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, ClassLoader.getSystemClassLoader());
    }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }
    /**
     * runTransformers is ignored and the node always comes from the class file as stored on the
     * class path, whereas Fabric Loader's service honours the flag.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.EXPAND_FRAMES);
            return node;
        }
    }

    /** The one platform agent: it names the side, so the "client" mixins apply. */
    public static class Agent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
        @Override public void init() {}
        /**
         * Always CLIENT, whereas Fabric Loader reports the side it was launched for, so on a
         * dedicated server its server mixins apply instead.
         */
        @Override public String getSideName() { return "CLIENT"; }
        @Override public Collection<IContainerHandle> getMixinContainers() { return null; }
    }

    /** Mixin's global properties, kept in a map. */
    public static class Properties implements IGlobalPropertyService {
        private final Map<String, Object> values = new HashMap<>();
        record Key(String name) implements IPropertyKey {}
        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key) { return (T) values.get(((Key) key).name); }
        @Override public void setProperty(IPropertyKey key, Object value) { values.put(((Key) key).name, value); }
        @Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T def) {
            return (T) values.getOrDefault(((Key) key).name, def);
        }
        @Override public String getPropertyString(IPropertyKey key, String def) { return String.valueOf(getProperty(key, def)); }
    }
}
