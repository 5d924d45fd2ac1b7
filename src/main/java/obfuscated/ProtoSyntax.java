package obfuscated;

/** An enum representing the syntax of a proto file. */
public enum ProtoSyntax {
	/**
	 * Declaration order fixes ordinal(): PROTO2 is 0, PROTO3 is 1.
	 */
	PROTO2,
	PROTO3
}
