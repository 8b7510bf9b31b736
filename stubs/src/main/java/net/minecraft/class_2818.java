package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's WorldChunk: a position and the block entities in it. */
public class class_2818 {

    private final class_1923 pos;
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    /** Makes a chunk holding the given block entities. */
    public class_2818(class_1923 pos, class_2586... blockEntities) {
        this.pos = pos;
        for (class_2586 blockEntity : blockEntities) {
            this.blockEntities.put(blockEntity.method_11016(), blockEntity);
        }
    }

    /** The chunk's position. */
    public class_1923 method_12004() {
        return pos;
    }

    /** Block entities by position. */
    public Map<class_2338, class_2586> method_12214() {
        return blockEntities;
    }
}
