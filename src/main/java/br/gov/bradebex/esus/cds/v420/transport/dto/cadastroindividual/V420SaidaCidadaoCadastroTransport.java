package br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Saída do cidadão do cadastro individual, layout 4.2.0.
 */
@Getter
@Setter
public class V420SaidaCidadaoCadastroTransport {

	private Long motivoSaidaCidadao;

	private Date dataObito;

	private String numeroDO;
}
