package br.gov.bradebex.esus.procedimento.select;

import lombok.Getter;
import lombok.Setter;

/**
 * A SIGTAP procedure as shown in its selector.
 */
@Getter
@Setter
public class ProcedimentoSelectDto {

	private Long id;

	private String codigoMS;

	private String nome;
}
