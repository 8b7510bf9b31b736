package ru.jalvinor.shadowitem.mixin;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2614;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.jalvinor.shadowitem.LinkWorldSync;
import ru.jalvinor.shadowitem.component.LinkNbtUtil;

/**
 * Обработка кликов по слотам для связанных stacks. После каждого клика
 * на сервере вызывается {@link LinkWorldSync#scanInventory}, и связанные
 * stacks подтягиваются к канону в реестре.
 *
 * <p><b>Особый случай</b>: создание новой связки. Если stack переносится
 * из инвентаря игрока в слот инвентаря {@code class_2614} с именем «Linked»,
 * то stack получает Link ID, а в слот кладётся его копия с тем же id.</p>
 *
 * <p>Quick-move ({@link class_1713#field_7794}) для stack-ов с link ID
 * блокируется.</p>
 */
@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {

    @Shadow @Final
    public class_2371<class_1735> field_7761;

    /**
     * Подменяет второй вызов {@code method_5447} инвентаря игрока в
     * {@code method_30010} — перенос stack из слота {@code button} инвентаря
     * игрока в слот контейнера.
     *
     * <p>Если инвентарь слота — {@code class_2614} с именем «Linked», а stack
     * не пуст — stack получает Link ID, его копия с тем же ID помещается в
     * слот, а сам stack остаётся у игрока.</p>
     *
     * <p>Во всех остальных случаях — поведение ванили: слот игрока очищается,
     * stack ставится в слот.</p>
     */
    @Redirect(
        method = "method_30010(IILnet/minecraft/class_1713;Lnet/minecraft/class_1657;)V",
        at = @At(value = "INVOKE",
                 target = "Lnet/minecraft/class_1661;method_5447(ILnet/minecraft/class_1799;)V",
                 ordinal = 1)
    )
    private void shadowitem$redirectPlayerInventorySet(class_1661 inventory, int button, class_1799 stack,
                                                        int slotIndex, int buttonParam,
                                                        class_1713 actionType, class_1657 player) {
        // The container slot is looked up from the clicked slot index, and the stack comes from
        // the player inventory at index button.
        class_1735 slot = this.field_7761.get(slotIndex);
        class_1799 playerStack = inventory.method_5438(button);

        // Условие создания клона с link id:
        //  - инвентарь слота — class_2614;
        //  - у него кастомное имя «Linked».
        boolean shouldCreateLink = false;
        // Only a hopper with a custom name of exactly "Linked" triggers linking. Any other name
        // falls back to the vanilla move.
        if (slot.field_7871 instanceof class_2614 hopper && hopper.method_16914()) {
            class_2561 customName = hopper.method_5797();
            if (customName != null) {
                String name = customName.getString();
                if ("Linked".equals(name)) {
                    shouldCreateLink = true;
                }
            }
        }

        if (shouldCreateLink) {
            if (!playerStack.method_7960()) {
                // Исходный stack остаётся у игрока.
                String linkId = LinkNbtUtil.ensureLinkId(playerStack);
                class_1799 linkStack = playerStack.method_7972();
                // The copy is set again with the same id, so the copy always carries it whatever
                // the copy method keeps.
                LinkNbtUtil.setLinkId(linkStack, linkId);
                slot.method_53512(linkStack);
            }
            // In the linking branch the player slot is never cleared. The item stays with the
            // player, and an empty stack puts nothing in the slot.
            return;
        }

        // Обычное поведение ванили: переносим stack в слот.
        inventory.method_5447(button, class_1799.field_8037);
        slot.method_53512(playerStack);
    }

    /**
     * Quick-move (SHIFT-клик, {@code field_7794}) блокируем для linked stacks,
     * чтобы они не переносились между инвентарями.
     */
    @Inject(method = "method_30010(IILnet/minecraft/class_1713;Lnet/minecraft/class_1657;)V", at = @At("HEAD"), cancellable = true)
    private void shadowitem$blockQuickMoveForLinks(int slotIndex, int button, class_1713 actionType,
                                                    class_1657 player, CallbackInfo ci) {
        if (actionType != class_1713.field_7794) return;
        // An out-of-range index, including negative outside-click values, is left to the original
        // handling.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;

        class_1735 slot = field_7761.get(slotIndex);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) return;
        if (LinkNbtUtil.hasLinkId(stack)) {
            // Cancelling at HEAD skips the whole quick-move, including the TAIL sync for this
            // click.
            ci.cancel();
        }
    }

    /**
     * После любого клика по слоту (только на сервере) синхронизирует через
     * {@link LinkWorldSync#scanInventory}:
     * <ul>
     *   <li>инвентарь самого игрока ({@code player.method_31548()});</li>
     *   <li>инвентарь слота, по которому кликнули.</li>
     * </ul>
     */
    @Inject(method = "method_30010(IILnet/minecraft/class_1713;Lnet/minecraft/class_1657;)V", at = @At("TAIL"))
    private void shadowitem$syncLinksAfterClick(int slotIndex, int button, class_1713 actionType,
                                                 class_1657 player, CallbackInfo ci) {
        if (player == null) return;
        // On the client world nothing is synced, so the registry is filled only by the server.
        if (player.method_37908().field_9236) return;

        // Инвентарь игрока
        LinkWorldSync.scanInventory(player.method_31548(),
                "экран-игрок", player.method_7334().getName());

        // Инвентарь слота, по которому кликнули
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        if (slot.field_7871 == null) return;
        String sourceId = slot.field_7871.getClass().getSimpleName();
        LinkWorldSync.scanInventory(slot.field_7871,
                "экран-инвентарь", sourceId);
    }

    /**
     * При правом клике ({@code field_7790}, button 1) отделённая от слота
     * часть stack теряет Link ID.
     */
    @Redirect(
        method = "method_30010(IILnet/minecraft/class_1713;Lnet/minecraft/class_1657;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_1735;method_34264(IILnet/minecraft/class_1657;)Ljava/util/Optional;",
                    ordinal = 0)
    )
    private Optional<class_1799> shadowitem$unlinkOnSplit(class_1735 slot, int count, int limit,
                                                          class_1657 player, int slotIndex,
                                                          int button, class_1713 actionType,
                                                          class_1657 playerArg) {
        Optional<class_1799> result = slot.method_34264(count, limit, player);
        // Only the right-click pickup with button 1 strips the id. Other split paths keep it.
        if (actionType == class_1713.field_7790 && button == 1) {
            result.ifPresent(stack -> {
                if (LinkNbtUtil.hasLinkId(stack)) {
                    // The id is cleared from the split-off stack, so the taken half is no longer
                    // linked and is not pulled back to the canonical stack.
                    LinkNbtUtil.clearLinkId(stack);
                }
            });
        }
        return result;
    }
}
