// Stand-in for Mod Menu's API: a mod's `modmenu` entrypoint, which gives its config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
