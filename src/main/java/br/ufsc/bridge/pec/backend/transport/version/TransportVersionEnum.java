package br.ufsc.bridge.pec.backend.transport.version;

/**
 * Layout versions of the transport, declared in version order.
 */
public enum TransportVersionEnum {

	V1_2_0,
	V2_0_0,
	V2_1_0,
	V3_0_1,
	V3_2_0,
	V3_2_1,
	V4_2_0,
	V6_1_0,
	V6_1_1,
	V6_3_0;

	public static TransportVersionEnum getCurrent() {
		TransportVersionEnum[] values = values();
		return values[values.length - 1];
	}

	/**
	 * @return the dotted form, e.g. "6.3.0".
	 */
	public String asString() {
		return this.name().substring(1).replace('_', '.');
	}
}
