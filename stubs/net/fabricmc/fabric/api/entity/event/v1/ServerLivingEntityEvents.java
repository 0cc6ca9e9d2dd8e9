package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

/** Stand-in for Fabric API's ServerLivingEntityEvents; asked before a living entity takes damage. */
public final class ServerLivingEntityEvents {
    public static final Event<AllowDamage> ALLOW_DAMAGE =
            new Event<>(ls -> (e, s, a) -> ls.stream().allMatch(l -> l.allowDamage(e, s, a)));

    public interface AllowDamage { boolean allowDamage(class_1309 entity, class_1282 source, float amount); }
}
