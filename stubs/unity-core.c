/* Stand-in for the game engine's native core (a host, not rebuilt): it only binds GameApi.init_env. */
void Java_gamelib_GameApi_init_1env(void *env, void *cls) {
}
