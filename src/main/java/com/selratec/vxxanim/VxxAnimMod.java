/*
 * Client entry point that loads the saved configuration through ConfigManager once, when the
 * client mod initializes.
 */
package com.selratec.vxxanim;

import com.selratec.vxxanim.config.ConfigManager;

import net.fabricmc.api.ClientModInitializer;

public final class VxxAnimMod implements ClientModInitializer {
    public static final String MOD_ID = "vxxanim";

    @Override
    public void onInitializeClient() {
        ConfigManager.load();
    }
}
