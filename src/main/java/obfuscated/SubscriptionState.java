package obfuscated;

/** Subscription states the engine reports for the user. */
public enum SubscriptionState {
    ENUM_SUBSCRIPTION_ENABLED,
    ENUM_SUBSCRIPTION_NOT_CONFIGURED,
    ENUM_SUBSCRIPTION_SIM_SWAP
}
