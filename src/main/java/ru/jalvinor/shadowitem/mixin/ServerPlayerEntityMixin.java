/*
 * After a server player opens a screen, rebinds linked stacks in each inventory behind the
 * screen's slots, and then in the player's own inventory, to the canonical stacks held by
 * LinkRegistry. An identity set makes sure each inventory object is synced once, even when many
 * slots share it.
 */
package ru.jalvinor.shadowitem.mixin;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.OptionalInt;
import java.util.Set;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.jalvinor.shadowitem.LinkRegistry;

/**
 * Синхронизация link-id сразу при открытии любого контейнера — как
 * container-side, так и player-side. Каждый инвентарь синхронизируется
 * через {@link LinkRegistry#syncInventory} один раз.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    @Inject(method = "method_17355(Lnet/minecraft/class_3908;)Ljava/util/OptionalInt;", at = @At("RETURN"))
    private void shadowitem$syncOnOpen(class_3908 factory, CallbackInfoReturnable<OptionalInt> cir) {
        class_3222 self = (class_3222) (Object) this;
        if (cir.getReturnValue().isEmpty()) return;

        class_1703 handler = self.field_7512;
        if (handler == null) return;

        // Инвентари слотов открытого экрана, без повторов.
        Set<class_1263> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (class_1735 slot : handler.field_7761) {
            class_1263 inv = slot.field_7871;
            if (inv == null) continue;
            // Duplicates are decided by identity rather than equals, because many slots point at
            // one inventory object; add returns false on a repeat.
            if (seen.add(inv)) {
                LinkRegistry.syncInventory(inv);
            }
        }

        // Инвентарь игрока — если его не было среди слотов.
        class_1661 playerInv = self.method_31548();
        // If the player inventory was already among the slots, add returns false and a second sync
        // is skipped.
        if (seen.add(playerInv)) {
            LinkRegistry.syncInventory(playerInv);
        }
    }
}
