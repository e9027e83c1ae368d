package br.gov.bradebex.esus.cds.transport.dto.atendimentoindividual;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Problems and conditions evaluated in an individual attendance (layout 6.1 on).
 */
@Getter
@Setter
public class ProblemaCondicaoAvaliacaoAITransport {

	/** CIAP codes known to the ficha; null when there is none. */
	private List<String> ciaps;

	private String outroCiap1;

	private String outroCiap2;

	private String cid10;

	private String cid10_2;
}
