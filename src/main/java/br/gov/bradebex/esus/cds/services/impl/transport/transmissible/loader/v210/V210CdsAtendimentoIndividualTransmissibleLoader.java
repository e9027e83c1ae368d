/*
 * Loads one individual-care form entity by id and converts it into a 3.2.0 master transport,
 * including every attendance recorded on it. `load` first builds the header from the principal
 * professional, using the injected `HeaderTransmissibleLoader` for each lotação. It then turns
 * each child attendance into a child transport. CIAP codes are split by
 * `monteProblemaCondicaoAvaliada`, and exams are sorted by `monteExames`, which uses `addStatus`
 * for procedures outside the known exam list. The helpers keep no state of their own; they only
 * fill the transport objects passed to them.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v210;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.atendimentoindividual.StatusExameDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.common.CiapDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.common.ProcedimentoDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoindividual.V320FichaAtendimentoIndividualChildTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoindividual.V320FichaAtendimentoIndividualMasterTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoindividual.V320OutrosSiaTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoindividual.V320ProblemaCondicaoAvaliacaoAITransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.common.V320VariasLotacoesHeaderTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAleitamentoMaterno;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAtendimento;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAtendimentoIndividualExames;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsMapaAtendIndividual;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsNasf;
import br.gov.bradebex.esus.model.res.CdsConduta;
import br.gov.bradebex.esus.model.res.RacionalidadeSaude;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarModalidade;
import br.ufsc.bridge.pec.model.ciap.Ciap;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * The annotations register this loader for `FICHA_ATENDIMENTO_INDIVIDUAL` across transport
 * versions 2.1.0 to 3.2.0, so every version in that range receives the 3.2.0 transport shape.
 */
@TransportVersion(minimum = TransportVersionEnum.V2_1_0, maximum = TransportVersionEnum.V3_2_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATENDIMENTO_INDIVIDUAL)
public class V210CdsAtendimentoIndividualTransmissibleLoader implements
				TransmissibleLoader<V320FichaAtendimentoIndividualMasterTransport> {

	@PersistenceContext
	private EntityManager em;

	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;

	@Override
	public V320FichaAtendimentoIndividualMasterTransport load(Long id) throws Exception {
		// `EntityManager.find` returns null when no row has this id, and `entity` is dereferenced
		// on the next line, so an unknown id ends in a `NullPointerException`.
		CdsMapaAtendIndividual entity = em.find(CdsMapaAtendIndividual.class, id);
		
        V320FichaAtendimentoIndividualMasterTransport transport = new V320FichaAtendimentoIndividualMasterTransport();
        transport.setUuidFicha(entity.getUuid());
        
		// The stored origin type is converted with `NumberUtils.castToInteger` to the `Integer`
		// that the transport field takes.
		transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));
        
        CdsProfissional cdsProfissionalPrincipal = entity.getCdsProfissionalPrincipal();
		// Without a principal professional the transport gets no header at all, not even the date
		// or the IBGE code.
		if (cdsProfissionalPrincipal != null) {
			V320VariasLotacoesHeaderTransport headerForm = new V320VariasLotacoesHeaderTransport();
			Localidade localidadeOrigem = entity.getLocalidadeOrigem();
			if (localidadeOrigem != null) {
				headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
			}
			headerForm.setDataAtendimento(entity.getDtMapa());
			headerForm.setLotacaoFormPrincipal(headerTransmissibleLoader.loadV320LotacaoHeader(cdsProfissionalPrincipal.getId()));
			List<CdsProfissional> profissionais = entity.getProfissionais();
			// The shared-attendance lotação is filled only when exactly one extra professional is
			// linked; with zero, or with two or more, it stays unset.
			if (profissionais != null && profissionais.size() == 1) {
				headerForm.setLotacaoFormAtendimentoCompartilhado(headerTransmissibleLoader.loadV320LotacaoHeader(profissionais
						.get(0).getId()));
			}
			transport.setHeaderTransport(headerForm);
		}
		
		// The list is created before the loop so that each child can be appended at the end of its
		// iteration; a form with no attendances yields an empty list, not null.
		transport.setAtendimentosIndividuais(new ArrayList<V320FichaAtendimentoIndividualChildTransport>());
		for (CdsAtendimento atendimento : entity.getCdsAtendimentosIndividuais()) {
			V320FichaAtendimentoIndividualChildTransport atendimentoTransport = new V320FichaAtendimentoIndividualChildTransport();

			CdsAleitamentoMaterno aleitamento = atendimento.getAleitamentoMaterno();
			if (aleitamento != null) {
				atendimentoTransport.setAleitamentoMaterno(aleitamento.getId());
			}
			
			AtencaoDomiciliarModalidade atencaoDomiciliar = atendimento.getAtencaoDomiciliar();
			if (atencaoDomiciliar != null) {
				// Only the modality itself is null-checked; its `getTipoADModalidade()` is assumed
				// to be present.
				atendimentoTransport.setAtencaoDomiciliarModalidade(atencaoDomiciliar.getTipoADModalidade().getId());
			}
			
			atendimentoTransport.setAlturaAcompanhamentoNutricional(atendimento.getAltura());
			atendimentoTransport.setNumeroProntuario(atendimento.getNumProntuario());
			// The CNS is stored encrypted in the entity and is decrypted here, so the transport
			// carries the plain number.
			atendimentoTransport.setCns(SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));
			atendimentoTransport.setDataNascimento(atendimento.getDtNascimento());
			atendimentoTransport.setDumDaGestante(atendimento.getDtDum());
			atendimentoTransport.setStGravidezPlanejada(atendimento.getGravidezPlanejada());
			atendimentoTransport.setIdadeGestacional(atendimento.getIdadeGestacional());
			atendimentoTransport.setNuGestasPrevias(atendimento.getGestasPrevias());
			atendimentoTransport.setNuPartos(atendimento.getPartos());
			atendimentoTransport.setPesoAcompanhamentoNutricional(atendimento.getPeso());

			CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();
			// The attendance location is read without a null check, so every attendance must have
			// one.
			atendimentoTransport.setLocalDeAtendimento(localAtendimento.getId());
			
			// Sex is likewise required; a null `getSexo()` stops the whole load.
			atendimentoTransport.setSexo(atendimento.getSexo().getId());
			
			CdsTurno cdsTurno = atendimento.getCdsTurno();
			if (cdsTurno != null) {
				atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
			}

			RacionalidadeSaude racionalidadeSaude = atendimento.getRacionalidadeSaude();
			if (racionalidadeSaude != null) {
				atendimentoTransport.setRacionalidadeSaude(racionalidadeSaude.getId());
			}
			
			atendimentoTransport.setPerimetroCefalico(atendimento.getPerimetroCefalico());
			
			atendimentoTransport.setVacinaEmDia(atendimento.getStVacinaEmDia());
			atendimentoTransport.setFicouEmObservacao(atendimento.getStFicouObservacao());
			
			TipoAtendimento cdsTipoAtendimento = atendimento.getCdsTipoAtendimento();
			if (cdsTipoAtendimento != null) {
				atendimentoTransport.setTipoAtendimento(cdsTipoAtendimento.getTipoAtendimento().getId());
			}
			
			V320ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada = new V320ProblemaCondicaoAvaliacaoAITransport();
			// The problem object is attached only when at least one of CIAPs, CID10 or the second
			// CID10 is present. An empty CIAP set does not count as present.
			boolean hasProblemas = false;
			
	        Set<Ciap> ciaps = atendimento.getCiaps();
	        // A null CIAP set and an empty one are treated alike: neither marks the problem as
	        // present.
	        if (ciaps != null && !ciaps.isEmpty()) {
	        	monteProblemaCondicaoAvaliada(problemaCondicaoAvaliada, ciaps);
	        	hasProblemas = true;
	        }
	        
	        Cid10 cid10 = atendimento.getCid10();
	        if (cid10 != null) {
	        	problemaCondicaoAvaliada.setCid10(cid10.getCodigoCid10());
	        	hasProblemas = true;
	        }
	        
	        Cid10 cid10_2 = atendimento.getCid10_2();
	        if (cid10_2 != null) {
	        	problemaCondicaoAvaliada.setCid10_2(cid10_2.getCodigoCid10());
	        	hasProblemas = true;
	        }
	        
	        if (hasProblemas) {
	        	atendimentoTransport.setProblemaCondicaoAvaliada(problemaCondicaoAvaliada);
	        }
	        
	        // `getNasf()` must not return null; when it is empty, `nasfs` stays unset rather than
	        // becoming an empty list.
	        if (!atendimento.getNasf().isEmpty()) {
	        	atendimentoTransport.setNasfs(new ArrayList<Long>());
	        	for (CdsNasf nasf : atendimento.getNasf()) {
					atendimentoTransport.getNasfs().add(nasf.getTipoNasf().getId());
				}
	        }
	        
	        Set<CdsAtendimentoIndividualExames> cdsAtendimentoIndividualExames = atendimento.getCdsAtendimentoIndividualExames();
	        // A non-null but empty exam set still goes through `monteExames`, which then sets
	        // three empty lists instead of leaving them null.
	        if (cdsAtendimentoIndividualExames != null) {
	        	monteExames(atendimentoTransport, cdsAtendimentoIndividualExames);
	        }

	        // Like NASF, `condutas` stays unset when there are no conduct entries, and each entry
	        // contributes its referral type id.
	        if (!atendimento.getConduta().isEmpty()) {
	        	atendimentoTransport.setCondutas(new ArrayList<Long>());
				for (CdsConduta conduta : atendimento.getConduta()) {
					atendimentoTransport.getCondutas().add(conduta.getTipoEncaminhamento().getId());
				}
	        }
	        
			transport.getAtendimentosIndividuais().add(atendimentoTransport);
		}
		return transport;
	}
	
	/**
	 * Codes accepted by `CiapDbEnum.isPresenteCDS` go into the CIAP list, while the rest fill
	 * `outroCiap1` and then `outroCiap2`. Example: one accepted code plus three others gives a
	 * one-item list, two "other" slots filled, and the third "other" code dropped. Which code is
	 * dropped depends on the set's iteration order.
	 */
	private void monteProblemaCondicaoAvaliada(V320ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada, Set<Ciap> ciaps) {
		List<String> condicoesAvaliadas = new ArrayList<String>();
		for (Ciap ciap : ciaps) {
			String codigoCiap = ciap.getCodigoCiap();
			if(CiapDbEnum.isPresenteCDS(codigoCiap)) {
				condicoesAvaliadas.add(codigoCiap);
            } else {
            	if(problemaCondicaoAvaliada.getOutroCiap1() == null) {
                	problemaCondicaoAvaliada.setOutroCiap1(codigoCiap);
                } else if(problemaCondicaoAvaliada.getOutroCiap2() == null) {
                	problemaCondicaoAvaliada.setOutroCiap2(codigoCiap);
                }
            }
		}
		// The CIAP list is attached only when it has items, so a set holding only "other" codes
		// leaves `ciaps` null.
		if(!condicoesAvaliadas.isEmpty()) {
			problemaCondicaoAvaliada.setCiaps(condicoesAvaliadas);
		}
	}
	
	/**
	 * Procedures found by `ProcedimentoDbEnum.getProcedimentoByCodigoInExames` go into the
	 * evaluated or requested code lists according to their status. All other procedures are
	 * grouped into one `OutrosSia` entry each, with their statuses gathered together. Example: the
	 * same unlisted procedure recorded once as requested and once as evaluated becomes a single
	 * entry with two statuses.
	 */
	private void monteExames(V320FichaAtendimentoIndividualChildTransport atendimentoTransport,
			Set<CdsAtendimentoIndividualExames> cdsAtendimentoIndividualExames) {
		List<String> examesAvaliados = new ArrayList<String>();
		List<String> examesSolicitados = new ArrayList<String>();
		// Grouping relies on `Procedimento`'s `equals` and `hashCode`, and the order of the
		// resulting `outrosSia` list follows `HashMap` iteration, which is unspecified.
		HashMap<Procedimento, V320OutrosSiaTransport> outrosSias = new HashMap<Procedimento, V320OutrosSiaTransport>();
        for (CdsAtendimentoIndividualExames exame : cdsAtendimentoIndividualExames) {
        	ProcedimentoDbEnum procedimentoDb = ProcedimentoDbEnum.getProcedimentoByCodigoInExames(exame.getExame().getCodigoMS());
        	if(procedimentoDb != null) { 
        		// Status is matched by comparing the stored string with each enum description. A
        		// listed procedure whose status matches neither description lands in no list.
        		if(exame.getStatusSolicitadoAvaliado().equals(StatusExameDbEnum.AVALIADO.getDescricao())) {
        			examesAvaliados.add(procedimentoDb.getCodigo());
        		}
        		if(exame.getStatusSolicitadoAvaliado().equals(StatusExameDbEnum.SOLICITADO.getDescricao())) {
        			examesSolicitados.add(procedimentoDb.getCodigo());
        		}
        	} else {
        		Procedimento procedimento = exame.getExame();
        		// The first row for a procedure creates its entry with the MS code; later rows for
        		// the same procedure only append their status.
        		if(!outrosSias.containsKey(procedimento)) {
        			V320OutrosSiaTransport outroSia = new V320OutrosSiaTransport();
        			outroSia.setCodigoExame(procedimento.getCodigoMS());
        			addStatus(exame, outroSia);
        			outrosSias.put(procedimento, outroSia);
        		} else {
        			V320OutrosSiaTransport outroSia = outrosSias.get(procedimento);
        			addStatus(exame, outroSia);
        		}
        	}
        }
        // All three lists are always set here, even when empty.
        atendimentoTransport.setExamesAvaliados(examesAvaliados);
        atendimentoTransport.setExamesSolicitados(examesSolicitados);
        atendimentoTransport.setOutrosSia(new ArrayList<V320OutrosSiaTransport>(outrosSias.values()));
	}
	
	/**
	 * Statuses that `StatusExameDbEnum.getStatus` does not recognise are skipped, and the status
	 * list is created only on the first recognised one. Repeated statuses are kept, so two
	 * requested rows give two identical entries.
	 */
	private void addStatus(CdsAtendimentoIndividualExames exame, V320OutrosSiaTransport outroSia) {
		StatusExameDbEnum status = StatusExameDbEnum.getStatus(exame.getStatusSolicitadoAvaliado());
		if(status != null) {
			if(outroSia.getSolicitadoAvaliado() == null) {
				outroSia.setSolicitadoAvaliado(new ArrayList<String>());
			}
			outroSia.getSolicitadoAvaliado().add(status.getDescricao());
		}
	}

}
