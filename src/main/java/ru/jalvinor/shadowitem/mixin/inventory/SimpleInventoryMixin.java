/*
 * Hooks the end of class_1277.method_5431 and passes the inventory to LinkRegistry.syncInventory
 * on every call, with no field_9236 check unlike the class_1661 hook.
 */
package ru.jalvinor.shadowitem.mixin.inventory;

import net.minecraft.class_1277;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.jalvinor.shadowitem.LinkRegistry;

@Mixin(class_1277.class)
public abstract class SimpleInventoryMixin {

    @Inject(method = "method_5431()V", at = @At("TAIL"))
    private void shadowitem$onMarkDirty(CallbackInfo ci) {
        class_1277 self = (class_1277) (Object) this;
        LinkRegistry.syncInventory(self);
    }
}
