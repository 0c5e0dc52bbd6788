package com.pelnoro.configurator.common.exception;

/**
 * Unchecked failure of a configurator lookup, carrying the original failure as its cause.
 */
public class ConfiguratorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ConfiguratorException(int errorCode, Throwable cause) {
		super("Configurator error " + errorCode, cause);
	}

	public ConfiguratorException(Throwable cause) {
		super(cause);
	}
}
