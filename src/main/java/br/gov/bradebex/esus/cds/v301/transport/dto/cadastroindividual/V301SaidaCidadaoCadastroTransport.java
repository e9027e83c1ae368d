package br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Saída do cidadão do cadastro individual, layout 3.0.1.
 */
@Getter
@Setter
public class V301SaidaCidadaoCadastroTransport {

	private Long motivoSaidaCidadao;

	private Date dataObito;

	private String numeroDO;
}
