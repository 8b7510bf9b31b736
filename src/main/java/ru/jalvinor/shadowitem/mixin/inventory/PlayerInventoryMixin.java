/*
 * Hooks the end of class_1661.method_5431 and passes the inventory to LinkRegistry.syncInventory,
 * skipping the sync when the owning player's world has field_9236 set.
 */
package ru.jalvinor.shadowitem.mixin.inventory;

import net.minecraft.class_1661;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.jalvinor.shadowitem.LinkRegistry;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {

    @Inject(method = "method_5431()V", at = @At("TAIL"))
    private void shadowitem$onMarkDirty(CallbackInfo ci) {
        // The double cast through Object lets the mixin reach the target instance as its real
        // type.
        class_1661 self = (class_1661) (Object) this;
        if (self.field_7546.method_37908().field_9236) return;
        LinkRegistry.syncInventory(self);
    }
}
