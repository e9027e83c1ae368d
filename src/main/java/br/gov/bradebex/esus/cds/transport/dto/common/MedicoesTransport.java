package br.gov.bradebex.esus.cds.transport.dto.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Measurements taken in an individual attendance (layout 6.1 on).
 */
@Getter
@Setter
public class MedicoesTransport {

	private Double peso;

	private Double altura;

	private Double perimetroCefalico;
}
